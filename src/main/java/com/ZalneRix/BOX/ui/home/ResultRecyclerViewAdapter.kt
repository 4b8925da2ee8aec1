/*
 * Turns calculation results into cards, one per result plus a final rail-length card when
 * railLength is nonzero. Each bound card stores its position in its tag; a tap reads that tag,
 * records it as selectedPos and passes it with the previous selection to the listener, which
 * refreshes both cards. onBindViewHolder colours only the card equal to selectedPos.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R
import java.util.ArrayList

class ResultRecyclerViewAdapter(
    var results: ArrayList<Result>,
    val context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //実装する際に設定されるリスナーサービス。選択時の処理は呼び出し先で行う
    var listener: ResultRecyclerViewListener? = null

    //ホール情報を受け取る際に使うので別途定義している
    var holes:ArrayList<Hole> = arrayListOf()

    //選択中のカード位置。未選択時はnull
    var selectedPos:Int? = null

    //Fragmnetにより設定する際に使う変数
    var railLength:Float = 0f

    //結果の表示形式
    var displayType:Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.result_card,parent,false)
        val holder = CardViewHolder(view)

        // The tag is set on every bind, so it always holds the position the view currently shows.
        holder.itemView.setOnClickListener {
            val selectPos = selectedPos
            selectedPos = holder.itemView.tag as Int

            listener?.didSelectCard(holder.itemView.tag as Int, selectPos)
        }

        return holder
    }

    override fun getItemCount(): Int {
        //レール長を表示する場合はカード数が一つ増える
        return if(railLength != 0f){
            results.size + 1
        } else{
            results.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CardViewHolder

        holder.itemView.tag = position;

        if(position < results.size) {
            // holes is read at the same position as results, so it needs at least as many entries.
            holder.title.text = holes[position].name
            holder.x.text = "${results[position].x}mm"
            holder.y.text = "${results[position].y}mm"
            holder.y.visibility = View.VISIBLE
        }else{
            //レール長を表示するセルのデータバインド
            holder.title.text = context.getString(R.string.railLength)
            holder.x.text = "${railLength}mm"
            // INVISIBLE keeps the Y line's space, so the rail card stays the same height as the
            // others.
            holder.y.visibility = View.INVISIBLE
        }

        //選択中のカードのみ背景色と文字色を変更する
        if(selectedPos == null || position != selectedPos) {
            holder.cardView.setCardBackgroundColor(Color.WHITE)
            //通常色のGray
            holder.x.setTextColor(Color.parseColor("#FF757575"))
            holder.y.setTextColor(Color.parseColor("#FF757575"))
            holder.title.setTextColor(Color.parseColor("#FF757575"))
        }else{
            //焦点が当たっている際はblue
            holder.cardView.setCardBackgroundColor(Color.parseColor("#2277DF"))
            holder.x.setTextColor(Color.WHITE)
            holder.y.setTextColor(Color.WHITE)
            holder.title.setTextColor(Color.WHITE)
        }
    }
}
